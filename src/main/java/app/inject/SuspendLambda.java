/*
 * Each instance captures a ServicesRegistry and an id, and invoke() calls the matching static
 * ServiceProvider method with that registry, so a registry-based lookup can wait until the
 * supplier is called. Ids 0 to 28 each select their own method, and every other value, negatives
 * included, reaches the default. Each call runs the chosen method again, so any reuse of results
 * is up to ServiceProvider. Apart from the two fields, the class holds no state.
 */
package app.inject;

import app.callback2.FunctionProvider.NoArgFunction;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SuspendLambda implements NoArgFunction {
    /**
     * The id is meant to be in the range 0 to 28, but out-of-range values don't throw; they fall
     * to the default method.
     */
    public final int id;
    /**
     * The registry is kept by reference and passed on unchanged at every call; it is not checked
     * for null here, so any failure from a null would come from the called method.
     */
    public final ServicesRegistry registry;

    /**
     * The constructor takes the registry first and the id second, the reverse of the field order,
     * so callers must keep the arguments in this order.
     */
    public SuspendLambda(ServicesRegistry servicesRegistry, int i) {
        this.id = i;
        this.registry = servicesRegistry;
    }

    @Override // app.callback2.FunctionProvider.NoArgFunction
    public final Object invoke() {
        int i = this.id;
        ServicesRegistry registry = this.registry;
        // For example, new SuspendLambda(r, 3).invoke() returns the result of the case-3 method
        // applied to r, while id 29 or -1 goes to the default method.
        switch (i) {
            case 0:
                return ServiceProvider.hwzbzeswlyuxspzcjcbqwgwufpnkibwc(registry);
            case 1:
                return ServiceProvider.hwovlbkkxnpvopwhhpsdfpatthfwzyyi(registry);
            case 2:
                return ServiceProvider.armjgygoxlowazbpqxbieijvcrepuwsf(registry);
            case 3:
                return ServiceProvider.pzziydshqfyzxyljvkjuvtqpoodpmgvr(registry);
            case 4:
                return ServiceProvider.rvqjaxfpitvduaxymkapyjvxasucogxe(registry);
            case 5:
                return ServiceProvider.wsxqqozqcosnsxtmzkvkefbbxrawvdzv(registry);
            case 6:
                return ServiceProvider.qfhxzmporihrazjkrhkiswtibhiardgv(registry);
            case 7:
                return ServiceProvider.bblketvbcfnyjjcksuyjnlopagqvldyb(registry);
            case 8:
                return ServiceProvider.wfyzodwvxdbgolvrdkbieupdefolqnbr(registry);
            case 9:
                return ServiceProvider.vucdtwzcmfevbxjinuyyrbuqmpvjrhwl(registry);
            case 10:
                return ServiceProvider.tqbhnskbtksoeoghswvjubfzqdwftvfv(registry);
            case 11:
                return ServiceProvider.ezunjtvdmqhcqkucokfynjucrjkrtlsr(registry);
            case 12:
                return ServiceProvider.gyujwxcjaklirnmqawysqhipljuwmbhu(registry);
            case 13:
                return ServiceProvider.pksdwlrvsaxlcdqqsvlonytcakisbhpz(registry);
            case 14:
                return ServiceProvider.waaotevqreljcplszmsyovsuskecpsjr(registry);
            case 15:
                return ServiceProvider.rofclbmgvstzwtyrbfygjydwctzibkoq(registry);
            case 16:
                return ServiceProvider.grvqeysoayhzvdmigsqvpycsaywqlhrn(registry);
            case 17:
                return ServiceProvider.olwxsqknsymbyboiqneqzgxgslcinxiv(registry);
            case 18:
                return ServiceProvider.gtfwtvansfncztqgyresoretvvrsbuqw(registry);
            case 19:
                return ServiceProvider.fontfwcfqibrgemyhunmuihdnmwesimb(registry);
            case 20:
                return ServiceProvider.jhyqszzujhwtwgsgijoxypschczbdjey(registry);
            case 21:
                return ServiceProvider.lhiteysbtkauvqzgvrzueaqdtnqiaqtm(registry);
            case 22:
                return ServiceProvider.ndqlocojtytgqztxhehvltftiayabgog(registry);
            case 23:
                return ServiceProvider.fjphueyqfmkhhgbsjpjwjlvvigoudwmb(registry);
            case 24:
                return ServiceProvider.ivpghhoimswlmdjhyhgukyyfairehsgb(registry);
            case 25:
                return ServiceProvider.mvveznmwfpekrmeifmhrztvirrpdwlcr(registry);
            case 26:
                return ServiceProvider.nqnykwjghrxhqzhudkfrqnbubmazclmo(registry);
            case 27:
                return ServiceProvider.dcvbvxwhulwkqwbxszutxicvsfmdainm(registry);
            case 28:
                return ServiceProvider.clkvntsznvhxdtxxzdzuynsfvwhuskyw(registry);
            // All ids outside 0 to 28 share this branch, so a new id needs its own case above it;
            // otherwise it quietly resolves to the default method.
            default:
                return ServiceProvider.bigksvevithrwckkiifhaoczsdrbziqb(registry);
        }
    }
}
