package app.data;

import network.ApiClient;
import presenter.Presenter;
import presenter.PresenterFactory;

public final class ProviderFactory implements PresenterFactory {
    public final ApiClient apiClient;

    public ProviderFactory(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final Presenter createProvider(Class cls) {
        return new TransitionModel2(this.apiClient);
    }
}
