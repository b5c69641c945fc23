/*
 * Holds a HandleInvocationsFromAdViewer instance and a selector so that a later no-argument invoke
 * can call one of twenty-three static HandleInvocationsFromAdViewer methods on it and hand back
 * the result. Unlike ViewerInvocationTask, no AdObject is captured; the viewer is the only
 * argument passed. The selector and viewer are final, so repeated invoke calls on one instance
 * always reach the same method.
 */
package app.ads.invocation;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import app.callback2.NoArgFunction;

public final class ViewerTask implements NoArgFunction {

    public final HandleInvocationsFromAdViewer viewer;
    public final int selector;

    /**
     * The selector is not range-checked; 0 to 21 name a specific case, and every other int, such
     * as 22, 100 or -5, falls through to the default method.
     */
    public ViewerTask(HandleInvocationsFromAdViewer handleInvocationsFromAdViewer, int i) {
        this.selector = i;
        this.viewer = handleInvocationsFromAdViewer;
    }

    @Override
    public final Object invoke() {
        // Trace: new ViewerTask(v, 10).invoke() matches case 10 and returns that static method's
        // result for v. The value is passed through as an Object without inspection, so any cast
        // is left to the caller.
        switch (selector) {
            case 0:
                return HandleInvocationsFromAdViewer.xxubotmiluootztksuchmmjomtmebpan(viewer);
            case 1:
                return HandleInvocationsFromAdViewer.hgqnelrkeidnxvcqnqkcexalmhngybgl(viewer);
            case 2:
                return HandleInvocationsFromAdViewer.ajjdngkovrknrtwspvabgqhlxhdumcid(viewer);
            case 3:
                return HandleInvocationsFromAdViewer.mxstxztagipgekaoorrmboiysfaoevkf(viewer);
            case 4:
                return HandleInvocationsFromAdViewer.eqwapnzjgaoobgncehlykfeutsxmmyai(viewer);
            case 5:
                return HandleInvocationsFromAdViewer.ujbnkgnswtldrnahwqgwdxuzwaxkfacz(viewer);
            case 6:
                return HandleInvocationsFromAdViewer.wlhnepzlbwdmgeaujcokgwbeugihkiua(viewer);
            case 7:
                return HandleInvocationsFromAdViewer.ownwswrqbcovigvszjmexenedcvdjnsd(viewer);
            case 8:
                return HandleInvocationsFromAdViewer.wateiomgboomrnwaeivepvjjlvojamnw(viewer);
            case 9:
                return HandleInvocationsFromAdViewer.adyggguuheuafmwqfknmtcaxmzwdhjqq(viewer);
            case 10:
                return HandleInvocationsFromAdViewer.xalsbrbfwsgynnbfpguhnctwqsrzydmv(viewer);
            case 11:
                return HandleInvocationsFromAdViewer.vdvwtymvdmxrncjekgbhsljxssucmupk(viewer);
            case 12:
                return HandleInvocationsFromAdViewer.rvqjaxfpitvduaxymkapyjvxasucogxe(viewer);
            case 13:
                return HandleInvocationsFromAdViewer.ucpxpcxlnjlysfnvbfrtkemnsptebxxb(viewer);
            case 14:
                return HandleInvocationsFromAdViewer.xquuhlyqkynwljrsmiydkktahngsbpsm(viewer);
            case 15:
                return HandleInvocationsFromAdViewer.nvcqrjehdpltsbgqkqofaffepuorgmwy(viewer);
            case 16:
                return HandleInvocationsFromAdViewer.ojsfiukvzsvvpacggcepahgbzihqhwas(viewer);
            case 17:
                return HandleInvocationsFromAdViewer.pfztmbxyptihcexbctskkkbaifyrplhw(viewer);
            case 18:
                return HandleInvocationsFromAdViewer.bblketvbcfnyjjcksuyjnlopagqvldyb(viewer);
            case 19:
                return HandleInvocationsFromAdViewer.sxoqukhpjsjhjxybxeqcboonsunzubvc(viewer);
            case 20:
                return HandleInvocationsFromAdViewer.wfyzodwvxdbgolvrdkbieupdefolqnbr(viewer);
            case 21:
                return HandleInvocationsFromAdViewer.eybndvhdiznmhotzfewwuzjowmlbeuwl(viewer);
            default:
                return HandleInvocationsFromAdViewer.iepbxexddkbqzevwdkgitqbnqsdctrxp(viewer);
        }
    }
}
