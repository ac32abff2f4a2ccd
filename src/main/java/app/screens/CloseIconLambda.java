/*
 * Draws the close icon as composable content. On its first non-skipped call it builds a vector
 * with a rounded-square subpath and a cross subpath and stores it in a static field. It then
 * renders that vector through ComposeCalls.icon with a white tint. CloseIconCache wraps the single
 * shared instance.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CloseIconLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {

    /**
     * Built lazily inside invoke and kept for the life of the class, so every later call reuses
     * the same ImageVector.
     */
    private static ImageVector cachedIcon;

    /**
     * Sole instance handed to CloseIconCache; the class keeps no per-instance state.
     */
    public static final CloseIconLambda shared = new CloseIconLambda();

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        // Compose skip check: when the changed flags report no forced recomposition and no new
        // input, and the composer allows skipping, the group is skipped and nothing is drawn
        // again.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector icon = cachedIcon;
            // El icono se construye una sola vez y se guarda en caché
            if (icon == null) {
                ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Rounded.DisabledByDefault", 24.0f, 24.0f, 24.0f, 24.0f);
                SolidColor solidColor = ComposeCalls.solidColor(ComposeCalls.BLACK);
                PathBuilder pathBuilder = new PathBuilder();
                // First subpath is a square from (3,3) to (21,21) with corners rounded by radius
                // 2; for example, the start (3,5) runs down 14 to (3,19) and then curves to
                // (5,21).
                pathBuilder.moveTo(3.0f, 5.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineTo(5.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                pathBuilder.close();
                // Second subpath traces a cross centered at (12,12) whose arms end in rounded
                // curves; its inner corners sit 1.41 from the center, at (12,13.41), (10.59,12),
                // (12,10.59) and (13.41,12).
                pathBuilder.moveTo(16.3f, 16.29f);
                pathBuilder.lineTo(16.3f, 16.29f);
                pathBuilder.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.lineTo(12.0f, 13.41f);
                pathBuilder.lineToRelative(-2.89f, 2.89f);
                pathBuilder.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.lineToRelative(0.0f, 0.0f);
                pathBuilder.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.lineTo(10.59f, 12.0f);
                pathBuilder.lineTo(7.7f, 9.11f);
                pathBuilder.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.lineToRelative(0.0f, 0.0f);
                pathBuilder.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.lineTo(12.0f, 10.59f);
                pathBuilder.lineToRelative(2.89f, -2.88f);
                pathBuilder.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.lineToRelative(0.0f, 0.0f);
                pathBuilder.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                pathBuilder.lineTo(13.41f, 12.0f);
                pathBuilder.lineToRelative(2.89f, 2.88f);
                pathBuilder.curveTo(16.68f, 15.27f, 16.68f, 15.91f, 16.3f, 16.29f);
                pathBuilder.close();
                ComposeCalls.addPath(builder, pathBuilder.getNodes(), solidColor);
                icon = builder.build();
                cachedIcon = icon;
            }
            long tint = ComposeCalls.WHITE;
            ComposeCalls.icon(icon, "Cerrar pantalla", ComposeCalls.size(Modifier.Companion, 45), tint, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public CloseIconLambda() {
        // Arity 2 matches the Composer and changed-flags arguments of Function2.invoke.
        super(2);
    }
}
