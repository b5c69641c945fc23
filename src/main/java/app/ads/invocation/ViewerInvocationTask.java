/*
 * Defers a call into HandleInvocationsFromAdViewer: each instance holds an AdObject, a
 * HandleInvocationsFromAdViewer instance and a selector, and invoke passes that pair to one of
 * nineteen static methods chosen by the selector, returning the result. Both constructors set all
 * three final fields, so the target never changes after construction. Nothing is checked for null
 * here; the values reach the static method exactly as given.
 */
package app.ads.invocation;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import app.callback2.NoArgFunction;

public final class ViewerInvocationTask implements NoArgFunction {

    public final AdObject adObject;
    public final HandleInvocationsFromAdViewer viewer;
    public final int selector;

    /**
     * General constructor; the selector is stored as given, so a caller must pass 0 to 17 to reach
     * a specific case, since every other value ends in the default branch.
     */
    public ViewerInvocationTask(HandleInvocationsFromAdViewer handleInvocationsFromAdViewer, AdObject adObject, int i) {
        this.selector = i;
        this.viewer = handleInvocationsFromAdViewer;
        this.adObject = adObject;
    }

    // Selector 18 is handled by the default branch.
    public ViewerInvocationTask(AdObject adObject, HandleInvocationsFromAdViewer handleInvocationsFromAdViewer) {
        this.selector = 18;
        this.adObject = adObject;
        this.viewer = handleInvocationsFromAdViewer;
    }

    @Override
    public final Object invoke() {
        // Example: new ViewerInvocationTask(viewer, ad, 3).invoke() runs the case-3 method with
        // (ad, viewer), while a selector of 18, 42 or -1 runs the default method instead. Every
        // target receives the AdObject first, then the viewer.
        switch (selector) {
            case 0:
                return HandleInvocationsFromAdViewer.kidltssnhxddeltiidskcdjanahudcvi(adObject, viewer);
            case 1:
                return HandleInvocationsFromAdViewer.nqnykwjghrxhqzhudkfrqnbubmazclmo(adObject, viewer);
            case 2:
                return HandleInvocationsFromAdViewer.agizlomrbknhymlrnzhegfapbstpgndv(adObject, viewer);
            case 3:
                return HandleInvocationsFromAdViewer.emgkhbshigxhpbslivlfkznurdhiqcow(adObject, viewer);
            case 4:
                return HandleInvocationsFromAdViewer.wfanqkqiakpxkorcinhmijsmynosipbg(adObject, viewer);
            case 5:
                return HandleInvocationsFromAdViewer.plwsxwnxdfejujgalorppqloktxlxjma(adObject, viewer);
            case 6:
                return HandleInvocationsFromAdViewer.izjxnxcdfycewtznagbrnegndghjpvro(adObject, viewer);
            case 7:
                return HandleInvocationsFromAdViewer.zlwpkswzhwpupfndneropaynxgildgrd(adObject, viewer);
            case 8:
                return HandleInvocationsFromAdViewer.gcezusoqdjofpzvgxoccidhmnnxizlbo(adObject, viewer);
            case 9:
                return HandleInvocationsFromAdViewer.cuqwqrluscenifupcujdovizecfbubar(adObject, viewer);
            case 10:
                return HandleInvocationsFromAdViewer.wgowkrznaytwrvmbhlahtpgkjqulginu(adObject, viewer);
            case 11:
                return HandleInvocationsFromAdViewer.wvpakrwjbtlpnkleovfhfxhxkvdosplu(adObject, viewer);
            case 12:
                return HandleInvocationsFromAdViewer.likxmebtlycnvdbhpnfytpjoeratbvtq(adObject, viewer);
            case 13:
                return HandleInvocationsFromAdViewer.aicbdbloeiwxhlanxzgdjkslnjtqxwvn(adObject, viewer);
            case 14:
                return HandleInvocationsFromAdViewer.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(adObject, viewer);
            case 15:
                return HandleInvocationsFromAdViewer.optjqnetsgivzxutmqpouawpqtuurbbk(adObject, viewer);
            case 16:
                return HandleInvocationsFromAdViewer.ylavzalajwngcgctrchuxfgxxlwcchbr(adObject, viewer);
            case 17:
                return HandleInvocationsFromAdViewer.tfefxqdbhrclcwczimuwoukcpbaxajwa(adObject, viewer);
            default:
                return HandleInvocationsFromAdViewer.dhmajkzzugldznybikgpugchdzxsmanw(adObject, viewer);
        }
    }
}
