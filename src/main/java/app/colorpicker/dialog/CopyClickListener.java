/*
 * Copies the dialog's hex colour code to the clipboard or reads one back from it, depending on the
 * kind passed in. Kind 0 copies `hexValue` as plain text. Any other kind reads the clipboard,
 * checks that the text is a `#`-prefixed hex code, widens the three-digit form, and calls
 * `updatePickers` with the parsed colour. Each path ends with a short toast.
 */
package app.colorpicker.dialog;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPickerDialog holder;

    public CopyClickListener(ColorPickerDialog colorPickerDialog, int kind) {
        this.kind = kind;
        this.holder = colorPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ColorPickerDialog colorPickerDialog = this.holder;
        switch (kind) {
            case 0:
                // copy the current hex code to the clipboard
                Context context = colorPickerDialog.context;
                String hex = colorPickerDialog.hexValue;
                Object systemService = context.getSystemService("clipboard");
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Hex Color", hex));
                // A duration of 0 is `Toast.LENGTH_SHORT`.
                Toast.makeText(context, "Color code copied to clipboard: " + hex, 0).show();
                break;
            default:
                // take a hex code from the clipboard
                final Context dialogContext = colorPickerDialog.context;
                Object clipboardService = dialogContext.getSystemService("clipboard");
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) clipboardService;
                if (clipboardManager.hasPrimaryClip()) {
                    ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                    if (primaryClipDescription != null && primaryClipDescription.hasMimeType("text/plain")) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        ClipData.Item item = primaryClip != null ? primaryClip.getItemAt(0) : null;
                        // If the clip has no item or no text, `String.valueOf` gives the string
                        // "null`". That fails the pattern, so the user sees the invalid-code
                        // toast.
                        String clipText = String.valueOf(item != null ? item.getText() : null);
                        // Only 3, 6 or 8 hex digits are accepted. The eight-digit form is read by
                        // `Color.parseColor` as alpha first, `#AARRGGBB`.
                        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
                        if (pattern.matcher(clipText).matches()) {
                            if (clipText.length() == 4) {
                                // Color.parseColor does not accept #RGB, so widen it to #RRGGBB
                                char r = clipText.charAt(1);
                                char g = clipText.charAt(2);
                                char b = clipText.charAt(3);
                                // For example, "#f0a" becomes "#ff00aa".
                                clipText = "#" + r + r + g + g + b + b;
                            }
                            colorPickerDialog.updatePickers(Color.parseColor(clipText));
                            Toast.makeText(dialogContext, "Color code set from clipboard", 0).show();
                        } else {
                            Toast.makeText(dialogContext, "Invalid color code in clipboard!", 0).show();
                        }
                        // Returning here stops the fall-through to the "no color code" toast
                        // below.
                        return;
                    }
                }
                // Reached when the clipboard is empty or does not hold plain text.
                Toast.makeText(dialogContext, "No color code found in clipboard!", 0).show();
        }
    }
}
