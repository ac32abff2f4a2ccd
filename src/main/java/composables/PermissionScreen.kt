/*
 * Lays out the permission explainer as one vertical stack: icon, title and message, then two
 * full-width buttons. The button labels come from string resources and so follow the app's locale.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lantarel.CitasClient.R

/**
 * Card body of the permission explainer: the icon, the title and the note, a button that asks
 * for the permission (onSecondaryButtonClick) and one that closes the screen
 * (onPrimaryButtonClick).
 */
@Composable
fun PermissionScreenBody(
    icon: ImageVector,
    title: String,
    message: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // Fills the width minus 16dp padding on each side, with 12dp between children and every child
    // centred horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; the
        // title beside it carries the meaning.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(48.dp))
        // Title at 18sp bold and message at 14sp, both centred so wrapped lines stay aligned under
        // the icon.
        Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(text = message, fontSize = 14.sp, textAlign = TextAlign.Center)
        Button(onClick = onSecondaryButtonClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.activar_permiso))
        }
        // A TextButton has no filled background, so the close action shows as the less prominent
        // choice.
        TextButton(onClick = onPrimaryButtonClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.WORDS_CERRAR))
        }
    }
}
