package app.data;

import java.util.Objects;

public final class ApiPresenter extends BaseResourceLoader {
    public final ApiProvider.Retrofit view;

    public ApiPresenter(ApiProvider.Retrofit view) {
        // Null is rejected before the base class receives it.
        super(Objects.requireNonNull(view));
        this.view = view;
    }
}
