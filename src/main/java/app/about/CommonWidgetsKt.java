/*
 * Small Compose helpers for the about screens: three text styles (size 20 bold, 18 normal, 15
 * normal), a checkbox in AppColors.accent and white, a clickable text, horizontal and vertical
 * spacers, and a clickable close image. Every function opens a restart group and folds the
 * caller's changed bits (plus default bits where parameters are optional) into a dirty mask. It
 * then either emits its content or skips to the group end when nothing changed, and finally
 * registers a lambda that re-runs it with the same arguments. Omitted colours become
 * ComposeCalls.UNSPECIFIED, and an omitted alignment becomes 5.
 */
package app.about;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeCalls;

import com.lantarel.CitasClient.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;

public final class CommonWidgetsKt {

   /**
    * Función auxiliar para ver texto con estilo de título
    */
   public static final void titleText(final String text, int align, Composer composer, final int changedFlags, final int defaultFlags) {
      // Each parameter owns a three-bit slot in dirty: text uses bits 1–3 (mask 14) and align bits
      // 4–6 (mask 112). A slot holds 4 when the value changed since the last composition, 2 when
      // it did not, and 6 when text was omitted.
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Composer startRestartGroup = composer.startRestartGroup(-988189821);
      if ((defaultFlags & 1) != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         // An omitted align is counted as unchanged (16) without asking the composer, because its
         // value comes from the constant default below.
         dirty |= ((defaultFlags & 2) == 0 && startRestartGroup.changed(align)) ? 32 : 16;
      }
      // 91 keeps bit 0 plus the 2 and 8 bits of both slots, and 18 is 2 + 16. The body is skipped
      // only when bit 0 is clear, both slots read as unchanged and the composer allows skipping.
      // For example, a changed text puts 4 in slot 0, 4 & 10 is 0, and the text is redrawn.
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         // Bit 0 is set by the restart lambda. On such a re-run the defaults were already resolved
         // and align already holds the captured value, so the defaults group is skipped instead of
         // resetting align to 5.
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 2) != 0) {
               // -113 is ~112, so this clears the whole align slot.
               dirty &= -113;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               align = 5;
               dirty &= -113;
            }
         }
         startRestartGroup.endDefaults();
         // Text keeps its own slot 0 (dirty & 14); the colour is left to the theme.
         ComposeCalls.text(text, Modifier.Companion, ComposeCalls.UNSPECIFIED, 20, FontWeight.Companion.getBold(), align, null, startRestartGroup, dirty & 14);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      // When endRestartGroup returns a scope, the lambda captures align after defaults were
      // applied, so a restart reuses the resolved value rather than the caller's raw argument.
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final int restartAlign = align;
         final class TitleTextRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            TitleTextRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               // Bit 0 is forced on so the re-run takes the skip-defaults branch. defaultFlags is
               // passed through unchanged, and the lambda's own flags argument is ignored.
               CommonWidgetsKt.titleText(text, restartAlign, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new TitleTextRestart());
      }
   }

   /**
    * Función auxiliar para ver texto con estilo de cuerpo.
    */
   public static final void bodyText(final String text, long color, int align, Composer composer, final int changedFlags, final int defaultFlags) {
      // Three slots: text (mask 14), color (mask 112) and align (mask 896), each following the
      // same 4/2/6 encoding as in titleText.
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Composer startRestartGroup = composer.startRestartGroup(-1844119380);
      if ((defaultFlags & 1) != 0) {
         dirty = changedFlags | 6;
      } else if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      // An omitted colour is marked 48 (both slot bits set), so it is never compared against the
      // previous composition.
      if ((defaultFlags & 2) != 0) {
         dirty |= 48;
      } else if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changed(color) ? 32 : 16;
      }
      if ((changedFlags & 896) == 0) {
         dirty |= ((defaultFlags & 4) == 0 && startRestartGroup.changed(align)) ? 256 : 128;
      }
      // 731 is 1 + 10 + 80 + 640 and 146 is 2 + 16 + 128. Skipping needs bit 0 clear and all three
      // slots reading unchanged, the same test as titleText widened by one slot.
      if ((dirty & 731) != 146 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               color = ComposeCalls.UNSPECIFIED;
            }
            if ((defaultFlags & 4) != 0) {
               // -897 is ~896, which clears the align slot before align takes its default of 5.
               dirty &= -897;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         // Only the text slot is forwarded (dirty & 14), so ComposeCalls.text gets no change
         // information for colour, alignment or size. The font size here is 18 with normal weight.
         ComposeCalls.text(text, Modifier.Companion, color, 18, FontWeight.Companion.getNormal(), align, null, startRestartGroup, dirty & 14);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         // Both colour and align are captured after defaults so a restart does not apply them
         // again.
         final long restartColor = color;
         final int restartAlign = align;
         final class BodyTextRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            BodyTextRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               CommonWidgetsKt.bodyText(text, restartColor, restartAlign, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new BodyTextRestart());
      }
   }

   /**
    * Función auxiliar para ver texto con estilo de caption.
    */
   public static final void captionText(final String text, long color, int align, final Modifier modifier, Composer composer, final int changedFlags, final int defaultFlags) {
      // Four slots: text (14), color (112), align (896) and modifier (7168). The modifier slot
      // takes 2048 when changed, 1024 when not, and 3072 when omitted.
      int dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Composer startRestartGroup = composer.startRestartGroup(-27337215);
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
      // 5851 adds the modifier slot's 1024 + 4096 to the bodyText mask, and 1170 is 146 + 1024.
      // All four slots must read unchanged for the skip.
      if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
            }
         } else {
            if ((defaultFlags & 2) != 0) {
               color = ComposeCalls.UNSPECIFIED;
            }
            if ((defaultFlags & 4) != 0) {
               dirty &= -897;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         // Unlike the other two text helpers, the caller's modifier is passed through here; the
         // size is 15 with normal weight.
         ComposeCalls.text(text, modifier, color, 15, FontWeight.Companion.getNormal(), align, null, startRestartGroup, dirty & 14);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final long restartColor = color;
         final int restartAlign = align;
         final class CaptionTextRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            CaptionTextRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               CommonWidgetsKt.captionText(text, restartColor, restartAlign, modifier, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new CaptionTextRestart());
      }
   }

   /**
    * Checkbox con los colores propios de la app.
    */
   public static final void toggleCheckbox(final boolean checked, final Function1<? super Boolean, Unit> callback, Composer composer, final int changedFlags) {
      // There are no optional parameters, so dirty is built only from the caller's changed bits
      // and no defaults group is opened.
      int dirty;
      Intrinsics.checkNotNullParameter(callback, "onCheckedChange");
      Composer startRestartGroup = composer.startRestartGroup(456843911);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(checked) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         // changedInstance compares the callback by identity, so a freshly created lambda with the
         // same body still counts as changed.
         dirty |= startRestartGroup.changedInstance(callback) ? 32 : 16;
      }
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         // (dirty & 14) | (dirty & 112) forwards the checked and callback slots in place, so the
         // checkbox receives the same change bits this function computed.
         AboutComposeCalls.checkbox(checked, callback, AppColors.accent, ComposeCalls.WHITE, startRestartGroup, (dirty & 14) | (dirty & 112));
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class ToggleCheckboxRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            ToggleCheckboxRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               CommonWidgetsKt.toggleCheckbox(checked, callback, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new ToggleCheckboxRestart());
      }
   }

   /**
    * Texto pulsable que ejecuta onClick.
    */
   public static final void textButton(long color, int align, final Modifier modifier, final String text, final Function0<Unit> onClick, Composer composer, final int changedFlags, final int defaultFlags) {
      // Five slots in parameter order: color (14), align (112), modifier (896), text (7168) and
      // onClick (57344). Omitted parameters are marked with all slot bits set.
      int dirty;
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer startRestartGroup = composer.startRestartGroup(1280289273);
      // Kept in a local because the same bit is tested again when the default colour is applied.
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
      // 46811 is the bit-0 mask plus the 2 and 8 bits of all five slots, and 9362 is 2 + 16 + 128
      // + 1024 + 8192. The click text is redrawn as soon as any slot differs.
      if ((46811 & dirty) != 9362 || !startRestartGroup.getSkipping()) {
         startRestartGroup.startDefaults();
         if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipToGroupEnd();
            if ((defaultFlags & 2) != 0) {
               dirty &= -113;
            }
         } else {
            if (colorDefault != 0) {
               color = ComposeCalls.UNSPECIFIED;
            }
            if ((defaultFlags & 2) != 0) {
               dirty &= -113;
               align = 5;
            }
         }
         startRestartGroup.endDefaults();
         // The click wrapper is stored in the composer's remembered slot and rebuilt only when
         // onClick changed or nothing was stored yet. This lets clickable receive the same
         // instance across recompositions with an unchanged callback.
         startRestartGroup.startReplaceableGroup(1157296644);
         boolean changed = startRestartGroup.changed(onClick);
         Object rememberedValue = startRestartGroup.rememberedValue();
         if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            final class TextButtonClick extends Lambda<Unit> implements Function0<Unit> {
               TextButtonClick() {
                  super(0);
               }

               @Override
               public final Unit invoke() {
                  // Delegates to the caller's onClick as it was when this wrapper was built.
                  onClick.invoke();
                  return Unit.INSTANCE;
               }
            }
            rememberedValue = new TextButtonClick();
            startRestartGroup.updateRememberedValue(rememberedValue);
         }
         startRestartGroup.endReplaceableGroup();
         // The text slot sits at bits 10–12, so shifting right by 9 moves it to bits 1–3 for
         // ComposeCalls.text. For example, unchanged text gives 1024 >> 9 = 2.
         ComposeCalls.text(text, ComposeCalls.clickable(modifier, (Function0<Unit>) rememberedValue), color, 15, FontWeight.Companion.getNormal(), align, null, startRestartGroup, (dirty >> 9) & 14);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final long restartColor = color;
         final int restartAlign = align;
         final class TextButtonRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            TextButtonRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               // The restart uses the resolved colour and alignment together with the original
               // modifier, text and onClick.
               CommonWidgetsKt.textButton(restartColor, restartAlign, modifier, text, onClick, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new TextButtonRestart());
      }
   }

   /**
    * Espacio horizontal de resId dp.
    */
   public static final void drawableIcon(final int resId, Composer composer, final int changedFlags) {
      // One slot for resId (mask 14). It is final because the restart lambda below reads nothing
      // else from this frame but the arguments.
      final int dirty;
      Composer startRestartGroup = composer.startRestartGroup(-860042627);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(resId) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      // 11 is bit 0 plus the 2 and 8 bits of slot 0. The spacer is skipped only when resId reads
      // unchanged (2) and no restart forced a run.
      if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
         // resId is used as the width amount of an empty Spacer; nothing is drawn and no resource
         // is looked up.
         SpacerKt.Spacer(ComposeCalls.width(Modifier.Companion, resId), startRestartGroup, 0);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class DrawableIconRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            DrawableIconRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               CommonWidgetsKt.drawableIcon(resId, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new DrawableIconRestart());
      }
   }

   /**
    * Espacio vertical de resId dp.
    */
   public static final void defaultIcon(final int resId, Composer composer, final int changedFlags) {
      // Same single-slot scheme as drawableIcon, with the change bit ORed after changedFlags; the
      // result is identical.
      int dirty;
      Composer startRestartGroup = composer.startRestartGroup(-1537100977);
      if ((changedFlags & 14) == 0) {
         dirty = changedFlags | (startRestartGroup.changed(resId) ? 4 : 2);
      } else {
         dirty = changedFlags;
      }
      if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
         // resId is used as the height of an empty Spacer, giving vertical rather than horizontal
         // space.
         SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, resId), startRestartGroup, 0);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class DefaultIconRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            DefaultIconRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               CommonWidgetsKt.defaultIcon(resId, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new DefaultIconRestart());
      }
   }

   /**
    * Ícono de cierre personalizado
    */
   public static final void closeButton(final Modifier modifier, final Function0<Unit> onClick, Composer composer, final int changedFlags) {
      // Two slots: modifier (14), compared with changed, and onClick (112), compared by identity
      // with changedInstance.
      int dirty;
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer startRestartGroup = composer.startRestartGroup(1692662389);
      if ((changedFlags & 14) == 0) {
         dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 112) == 0) {
         dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
      }
      // Same two-slot skip test as titleText: 91 against 18.
      if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
         // The close drawable is resolved on every run that is not skipped, before the click
         // wrapper is remembered.
         Painter closeIcon = PainterResources_androidKt.painterResource(R.drawable.ic_close, startRestartGroup, 0);
         // As in textButton, the click wrapper is rebuilt only when onClick changes, so the
         // clickable modifier keeps a stable lambda otherwise.
         startRestartGroup.startReplaceableGroup(1157296644);
         boolean changed = startRestartGroup.changed(onClick);
         Object rememberedValue = startRestartGroup.rememberedValue();
         if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            final class CloseButtonClick extends Lambda<Unit> implements Function0<Unit> {
               CloseButtonClick() {
                  super(0);
               }

               @Override
               public final Unit invoke() {
                  onClick.invoke();
                  return Unit.INSTANCE;
               }
            }
            rememberedValue = new CloseButtonClick();
            startRestartGroup.updateRememberedValue(rememberedValue);
         }
         startRestartGroup.endReplaceableGroup();
         // The image carries a Spanish content description for accessibility, and the caller's
         // modifier is made clickable with the remembered wrapper.
         ImageKt.Image(closeIcon, "Botón de cerrar ventana", ComposeCalls.clickable(modifier, (Function0<Unit>) rememberedValue), null, null, 0.0f, null, startRestartGroup, 56, 120);
      } else {
         startRestartGroup.skipToGroupEnd();
      }
      ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
      if (endRestartGroup != null) {
         final class CloseButtonRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            CloseButtonRestart() {
               super(2);
            }

            @Override
            public final Unit invoke(Composer innerComposer, Integer flagsArg) {
               // The restart re-runs with the same modifier and onClick, with bit 0 set in the
               // changed flags.
               CommonWidgetsKt.closeButton(modifier, onClick, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
               return Unit.INSTANCE;
            }
         }
         endRestartGroup.updateScope(new CloseButtonRestart());
      }
   }
}
