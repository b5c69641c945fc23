package app.data;

/**
 * Loader fixed to the "effect" type that keeps its client.
 */
public final class EffectRequest extends BaseResourceLoader {
    public final String type;
    public final ApiProvider.ApiClient retrofit;

    public EffectRequest(ApiProvider.ApiClient retrofit) {
        super(retrofit);
        this.type     = "effect";
        this.retrofit = retrofit;
    }
}
