package app.data;

public final class RequestServiceFactory implements ServiceFactoryContract.ServiceFactory {
    public final ApiProvider.ApiClient retrofit;

    public RequestServiceFactory(ApiProvider.ApiClient retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public final ServiceFactoryContract.ServiceCall createService(Class key) {
        return new ApiPresenter(this.retrofit);
    }
}
