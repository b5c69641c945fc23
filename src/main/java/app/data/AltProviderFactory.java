package app.data;

import network.ApiClient;
import presenter.Presenter;
import presenter.PresenterFactory;

public final class AltProviderFactory implements PresenterFactory {
    public final ApiClient apiClient;

    public AltProviderFactory(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final Presenter createProvider(Class cls) {
        return new AbstractShape(this.apiClient);
    }
}
