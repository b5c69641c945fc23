/*
 * Click listener that reports one fixed aspect ratio to an AspectRatioBottomSheet, chosen by an
 * index set at construction. On each click the index picks a ratio label, the sheet's
 * parseAspectRatio converts that same label, and both go to reportSelection, so each option needs
 * its own listener instance.
 */
package ui.aspect;

import android.view.View;

public final class AspectRatioClickListener implements View.OnClickListener {

    /**
     * Position in the fixed list 1:1, 4:5, 9:16, 16:9, 2:3, 3:4, 5:4; any other value selects 4:3.
     */
    public final int aspectRatioIndex;
    public final AspectRatioBottomSheet decoder;

    public AspectRatioClickListener(AspectRatioBottomSheet decoder, int i) {
        this.aspectRatioIndex = i;
        this.decoder = decoder;
    }

    @Override
    public final void onClick(View v) {
        // For example, index 3 reports the label 16:9 together with the result of parsing 16:9.
        switch (this.aspectRatioIndex) {
            case 0:
                AspectRatioBottomSheet decoder = this.decoder;
                decoder.reportSelection("1:1", AspectRatioBottomSheet.parseAspectRatio("1:1"));
                break;
            case 1:
                AspectRatioBottomSheet decoder2 = this.decoder;
                decoder2.reportSelection("4:5", AspectRatioBottomSheet.parseAspectRatio("4:5"));
                break;
            case 2:
                AspectRatioBottomSheet decoder3 = this.decoder;
                decoder3.reportSelection("9:16", AspectRatioBottomSheet.parseAspectRatio("9:16"));
                break;
            case 3:
                AspectRatioBottomSheet decoder4 = this.decoder;
                decoder4.reportSelection("16:9", AspectRatioBottomSheet.parseAspectRatio("16:9"));
                break;
            case 4:
                AspectRatioBottomSheet decoder5 = this.decoder;
                decoder5.reportSelection("2:3", AspectRatioBottomSheet.parseAspectRatio("2:3"));
                break;
            case 5:
                AspectRatioBottomSheet decoder6 = this.decoder;
                decoder6.reportSelection("3:4", AspectRatioBottomSheet.parseAspectRatio("3:4"));
                break;
            case 6:
                AspectRatioBottomSheet decoder7 = this.decoder;
                decoder7.reportSelection("5:4", AspectRatioBottomSheet.parseAspectRatio("5:4"));
                break;
            // Catches every index outside 0 to 6, including negatives, so a click always reports
            // some ratio; index 7 and index -1 both report 4:3.
            default:
                AspectRatioBottomSheet decoder8 = this.decoder;
                decoder8.reportSelection("4:3", AspectRatioBottomSheet.parseAspectRatio("4:3"));
                break;
        }
    }
}
