package app.data;

import java.util.Objects;

public final class JoinerKt implements ServiceFactoryContract.ServiceFactory {
    public final ApiProvider.Retrofit retrofit;

    public JoinerKt(ApiProvider.Retrofit retrofit) {
        // A null retrofit is rejected here.
        this.retrofit = Objects.requireNonNull(retrofit);
    }

    @Override
    public final ServiceFactoryContract.ServiceCall createCall(Class<?> serviceType) {
        // The service type is not used; every call shares one retrofit.
        return new APICall(this.retrofit);
    }
}
