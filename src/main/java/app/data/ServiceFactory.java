package app.data;

import app.data.ServiceFactoryContract;
import app.net.ApiClient;

public final class ServiceFactory implements ServiceFactoryContract.Factory {

    public final ApiClient retrofit;

    public ServiceFactory(ApiClient retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public ServiceFactoryContract.ServiceCall create(Class tClass) {
        // The requested class is ignored. Every call gets a new EffectRequest.
        return new EffectRequest(retrofit);
    }
}
