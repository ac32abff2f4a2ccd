package app.about;

import d0.CheckboxKt;
import d0.TextKt;

import e2.TextAlign;

import ff.Unit;

import h0.Composer;
import h0.ComposerImpl;
import h0.RecomposeScopeImpl;
import h0.f0_2;

import pf.Function0;
import pf.Function1;
import pf.Function2;

import qf.Intrinsics;
import qf.Lambda;

import s.o1_2;

import t0.Modifier;

import te.w_2;

import theme.Colors;

import v.y0_2;

import y1.FontWeight;

/**
 * Shared flag layout for these helpers: each parameter has a 3-bit slot in changedFlags starting
 * at bit 1, bit 0 marks a forced or restarted call, and bit i of defaultFlags marks parameter i as
 * omitted.
 */
public final class CommonWidgetsKt {

   /**
    * Función auxiliar para ver texto con estilo de título
    */
   public static final void titleText(final String text, int align, Composer composer, final int changedFlags, final int defaultFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      ComposerImpl startRestartGroup = composer.startRestartGroup(-988189821);
      // With bit 0 of defaultFlags set, the text slot is marked static (6) without comparing the
      // value.
      if ((defaultFlags & 1) != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         // 4 records a changed value and 2 an unchanged one in bits 1-3. A slot the caller already
         // filled is kept as given.
         dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         // A defaulted align is not compared and is marked unchanged (16). Its slot is cleared
         // once the default is applied.
         dirty |= ((defaultFlags & 2) == 0 && startRestartGroup.changed(align)) ? 32 : 16;
      }
      // 91 masks bit 0 plus the comparison bits of both slots (bits 1, 3, 4 and 6). 18 = 2 + 16
      // means both slots read unchanged, so the body runs on any change, on a forced call, or when
      // the composer is not skipping.
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         // Bit 0 set means the defaults were already resolved when the restart values were
         // captured, so they are recomputed only if the composer reports the defaults as invalid.
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 2) != 0) {
               // -113 is ~112, which clears align's slot so a defaulted align is never reported to
               // Text as a change.
               dirty &= -113;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               // The default align is assigned only on a call that is not a restart. On a restart,
               // the value captured below is used instead.
               align = 5;
               dirty &= -113;
            }
         }
         startRestartGroup.endDefaults();
         f0_2.b composeTheme = f0_2.a_5;
         // Text keeps its own slot 0 (dirty & 14). 199680 = 3072 + 196608 marks slots 3 and 5 as
         // static, and align moves from bits 4-6 to slot 9 (bits 28-30) through << 24. 130518 sets
         // bits 1 and 2, so the null modifier and 0L color fall back to Text's defaults.
         TextKt.Text(text, null, 0L, g1.c_2.F(20), null, FontWeight.r, null, 0L, null, new TextAlign(align), 0L, 0, false, 0, 0, null, null, startRestartGroup, (dirty & 14) | 199680 | (dirty << 24 & 1879048192), 0, 130518);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         // This is captured after the defaults step, so a restart reuses the resolved align and
         // not the caller's omitted argument.
         final int restartAlign = align;
         final class TitleTextRestart extends Lambda implements Function2 {
            TitleTextRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               // This calls again with the original flags plus bit 0, so the defaults step keeps
               // the captured values instead of reassigning them.
               CommonWidgetsKt.titleText(text, restartAlign, innerComposer, w_2.T0(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new TitleTextRestart();
      }
   }

   /**
    * Función auxiliar para ver texto con estilo de cuerpo.
    */
   public static final void bodyText(final String text, long color, int align, Composer composer, final int changedFlags, final int defaultFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      ComposerImpl startRestartGroup = composer.startRestartGroup(-1844119380);
      if ((defaultFlags & 1) != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((defaultFlags & 2) != 0) {
         // An omitted color is marked static (48) so it is never compared. The default color
         // itself is set in the defaults step.
         dirty |= 48;
      } else if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changed(color) ? 32 : 16;
      }
      if ((changedFlags & 896) == 0) {
         dirty |= ((defaultFlags & 4) == 0 && startRestartGroup.changed(align)) ? 256 : 128;
      }
      // The same skip test for three slots: 731 is the mask, and 146 = 2 + 16 + 128 means text,
      // color and align are all unchanged.
      if ((dirty & 731) != 146 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               // The default color is applied only on a call that is not a restart, so a restart
               // keeps the color it captured.
               color = Colors.Unspecified;
            }
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         f0_2.b composeTheme = f0_2.a_5;
         // Color moves from bits 4-6 to bits 7-9 (<< 3), and align moves from bits 7-9 to bits
         // 28-30 (<< 21). 130514 leaves only the modifier on Text's default, because color is
         // supplied.
         TextKt.Text(text, null, color, g1.c_2.F(18), null, FontWeight.d, null, 0L, null, new TextAlign(align), 0L, 0, false, 0, 0, null, null, startRestartGroup, (dirty & 14) | 199680 | (dirty << 3 & 896) | (dirty << 21 & 1879048192), 0, 130514);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         // Color and align are captured after the defaults step so that the restarted call sees
         // the resolved values.
         final long restartColor = color;
         final int restartAlign = align;
         final class BodyTextRestart extends Lambda implements Function2 {
            BodyTextRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.bodyText(text, restartColor, restartAlign, innerComposer, w_2.T0(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new BodyTextRestart();
      }
   }

   /**
    * Función auxiliar para ver texto con estilo de caption.
    */
   public static final void captionText(final String text, long color, int align, final Modifier modifier, Composer composer, final int changedFlags, final int defaultFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      ComposerImpl startRestartGroup = composer.startRestartGroup(-27337215);
      if ((defaultFlags & 1) != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((defaultFlags & 2) != 0) {
         dirty |= 48;
      } else if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changed(color) ? 32 : 16;
      }
      if ((changedFlags & 896) == 0) {
         dirty |= ((defaultFlags & 4) == 0 && startRestartGroup.changed(align)) ? 256 : 128;
      }
      if ((defaultFlags & 8) != 0) {
         dirty |= 3072;
      } else if ((changedFlags & 7168) == 0) {
         dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
      }
      // For four slots, 5851 is the mask, and 1170 = 2 + 16 + 128 + 1024 means text, color, align
      // and modifier are all unchanged.
      if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               color = Colors.Unspecified;
            }
            if ((defaultFlags & 4) != 0) {
               // -897 is ~896, which clears align's slot so a defaulted align never counts as a
               // change.
               dirty &= -897;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         f0_2.b composeTheme = f0_2.a_5;
         long sp = g1.c_2.F(15);
         FontWeight fontWeight = FontWeight.d;
         // The modifier moves from slot 3 down to slot 1 (>> 6). 130512 clears bits 1 and 2
         // because both modifier and color are supplied.
         TextKt.Text(text, modifier, color, sp, null, fontWeight, null, 0L, null, new TextAlign(align), 0L, 0, false, 0, 0, null, null, startRestartGroup, (dirty & 14) | 199680 | ((dirty >> 6) & 112) | (dirty << 3 & 896) | (dirty << 21 & 1879048192), 0, 130512);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final long restartColor = color;
         final int restartAlign = align;
         final class CaptionTextRestart extends Lambda implements Function2 {
            CaptionTextRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               // The modifier is passed again as received. Only color and align hold resolved
               // defaults.
               CommonWidgetsKt.captionText(text, restartColor, restartAlign, modifier, innerComposer, w_2.T0(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new CaptionTextRestart();
      }
   }

   /**
    * Checkbox con los colores propios de la app.
    */
   public static final void toggleCheckbox(final boolean checked, final Function1<? super Boolean, Unit> callback, Composer composer, final int changedFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(callback, "onCheckedChange");
      ComposerImpl startRestartGroup = composer.startRestartGroup(456843911);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(checked) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changedInstance(callback) ? 32 : 16;
      }
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         f0_2.b composeTheme = f0_2.a_5;
         // checked and callback already sit in slots 0 and 1, so their bits pass through
         // unchanged. 28 = 4 + 8 + 16 tells the callee to use its defaults for the three arguments
         // after the callback.
         CheckboxKt.Checkbox(checked, callback, null, false, null, ae.c_2.h(Colors.Checked, y0.s_2.d, y0.s_2.d, y0.s_2.d, startRestartGroup, 996), startRestartGroup, (dirty & 14) | (dirty & 112), 28);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class ToggleCheckboxRestart extends Lambda implements Function2 {
            ToggleCheckboxRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.toggleCheckbox(checked, callback, innerComposer, w_2.T0(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new ToggleCheckboxRestart();
      }
   }

   /**
    * Texto pulsable que ejecuta onClick.
    */
   public static final void textButton(long color, int align, final Modifier modifier, final String text, final Function0<Unit> onClick, Composer composer, final int changedFlags, final int defaultFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      ComposerImpl startRestartGroup = composer.startRestartGroup(1280289273);
      // Bit 0 of defaultFlags covers color here, because color is the first parameter of this
      // helper.
      int colorDefault = defaultFlags & 1;
      if (colorDefault != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(color) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         dirty |= ((defaultFlags & 2) == 0 && startRestartGroup.changed(align)) ? 32 : 16;
      }
      if ((defaultFlags & 4) != 0) {
         // An omitted modifier, text or onClick is marked static in its slot (384, 3072, 24576)
         // without any comparison.
         dirty |= 384;
      } else if ((changedFlags & 896) == 0) {
         dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
      }
      if ((defaultFlags & 8) != 0) {
         dirty |= 3072;
      } else if ((changedFlags & 7168) == 0) {
         dirty |= startRestartGroup.changed(text) ? 2048 : 1024;
      }
      if ((defaultFlags & 16) != 0) {
         dirty |= 24576;
      } else if ((57344 & changedFlags) == 0) {
         dirty |= startRestartGroup.changedInstance(onClick) ? 16384 : 8192;
      }
      // For five slots, 46811 is the mask, and 9362 = 2 + 16 + 128 + 1024 + 8192 means every
      // parameter is unchanged.
      if ((46811 & dirty) != 9362 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 2) != 0) {
               dirty &= -113;
            }
         } else {
            if (colorDefault != 0) {
               color = Colors.Unspecified;
            }
            if ((defaultFlags & 2) != 0) {
               dirty &= -113;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         f0_2.b composeTheme = f0_2.a_5;
         long sp = g1.c_2.F(15);
         FontWeight fontWeight = FontWeight.d;
         // The wrapper is cached with onClick as its key, so the same instance reaches the
         // modifier on every recomposition until onClick changes. This group must be closed by
         // end(false) before Text is called.
         startRestartGroup.startReplaceableGroup(1157296644);
         boolean changed = startRestartGroup.changed(onClick);
         Object rememberedValue = startRestartGroup.rememberedValue();
         // Empty means nothing is cached in this slot yet, which happens on the first composition.
         if (changed || rememberedValue == Composer.Companion.Empty) {
            final class TextButtonClick extends Lambda implements Function0 {
               TextButtonClick() {
                  super(0);
               }

               @Override
               public final Object invoke() {
                  onClick.invoke();
                  return Unit.INSTANCE;
               }
            }
            rememberedValue = new TextButtonClick();
            startRestartGroup.updateRememberedValue(rememberedValue);
         }
         startRestartGroup.end(false);
         // Text moves from slot 3 to slot 0 (>> 9), color from slot 0 to slot 2 (<< 6), and align
         // from slot 1 to slot 9 (<< 24).
         TextKt.Text(text, s.t_2.d(modifier, (Function0) rememberedValue), color, sp, null, fontWeight, null, 0L, null, new TextAlign(align), 0L, 0, false, 0, 0, null, null, startRestartGroup, 199680 | ((dirty >> 9) & 14) | ((dirty << 6) & 896) | (1879048192 & (dirty << 24)), 0, 130512);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final long restartColor = color;
         final int restartAlign = align;
         final class TextButtonRestart extends Lambda implements Function2 {
            TextButtonRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.textButton(restartColor, restartAlign, modifier, text, onClick, innerComposer, w_2.T0(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new TextButtonRestart();
      }
   }

   /**
    * Aplica l8.a_2.p al modificador que y0_2 crea a partir de resId.
    */
   public static final void drawableIcon(final int resId, Composer composer, final int changedFlags) {
      final int dirty;
      ComposerImpl startRestartGroup = composer.startRestartGroup(-860042627);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(resId) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      // For one slot, 11 masks bit 0 and the comparison bits of resId, and 2 means resId is
      // unchanged.
      if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
         f0_2.b composeTheme = f0_2.a_5;
         l8.a_2.p(y0_2.g(resId), startRestartGroup);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class DrawableIconRestart extends Lambda implements Function2 {
            DrawableIconRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.drawableIcon(resId, innerComposer, w_2.T0(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new DrawableIconRestart();
      }
   }

   /**
    * Aplica l8.a_2.p al modificador que y0_2 crea desde Modifier.Companion y resId.
    */
   public static final void defaultIcon(final int resId, Composer composer, final int changedFlags) {
      int dirty;
      ComposerImpl startRestartGroup = composer.startRestartGroup(-1537100977);
      if ((changedFlags & 14) == 0) {
         dirty = changedFlags | (startRestartGroup.changed(resId) ? 4 : 2);
      } else {
         dirty = changedFlags;
      }
      // The skip test is the same as in drawableIcon. Only resId decides whether the body runs
      // again.
      if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
         f0_2.b composeTheme = f0_2.a_5;
         l8.a_2.p(y0_2.e(Modifier.Companion, resId), startRestartGroup);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class DefaultIconRestart extends Lambda implements Function2 {
            DefaultIconRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.defaultIcon(resId, innerComposer, w_2.T0(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new DefaultIconRestart();
      }
   }

   /**
    * Ícono de cierre personalizado
    */
   public static final void closeButton(final Modifier modifier, final Function0<Unit> onClick, Composer composer, final int changedFlags) {
      int dirty;
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      ComposerImpl startRestartGroup = composer.startRestartGroup(1692662389);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
      }
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         f0_2.b composeTheme = f0_2.a_5;
         b1.b_2 closeIcon = q1.b_2.a(startRestartGroup);
         // The click wrapper is cached with onClick as its key, as in textButton. end(false) must
         // close this group before the icon call.
         startRestartGroup.startReplaceableGroup(1157296644);
         boolean changed = startRestartGroup.changed(onClick);
         Object rememberedValue = startRestartGroup.rememberedValue();
         if (changed || rememberedValue == Composer.Companion.Empty) {
            final class CloseButtonClick extends Lambda implements Function0 {
               CloseButtonClick() {
                  super(0);
               }

               @Override
               public final Object invoke() {
                  onClick.invoke();
                  return Unit.INSTANCE;
               }
            }
            rememberedValue = new CloseButtonClick();
            startRestartGroup.updateRememberedValue(rememberedValue);
         }
         startRestartGroup.end(false);
         o1_2.a(closeIcon, "Botón de cerrar ventana", s.t_2.d(modifier, (Function0) rememberedValue), null, null, 0.0f, null, startRestartGroup, 56, 120);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class CloseButtonRestart extends Lambda implements Function2 {
            CloseButtonRestart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object flagsArg) {
               Composer innerComposer = (Composer) composerArg;
               ((Number) flagsArg).intValue();
               CommonWidgetsKt.closeButton(modifier, onClick, innerComposer, w_2.T0(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.block = new CloseButtonRestart();
      }
   }
}
