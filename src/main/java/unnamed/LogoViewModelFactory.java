/*
 * Lets ViewModelProvider build LogoViewModel even though it needs constructor arguments, which the
 * provider alone cannot supply.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the LogoViewModel from its API client, data source and the app's signature.
 */
public class LogoViewModelFactory implements ViewModelProvider.Factory {

    private final ApiClient apiClient;
    private final RemoteDataSource dataSource;
    private final String signature;

    public LogoViewModelFactory(ApiClient apiClient, RemoteDataSource dataSource, String signature) {
        this.apiClient = apiClient;
        this.dataSource = dataSource;
        this.signature = signature;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for LogoViewModel and any supertype of it, ViewModel included,
        // so those requests get a LogoViewModel. Any other class reaches the throw below.
        if (modelClass.isAssignableFrom(LogoViewModel.class)) {
            return (T) new LogoViewModel(apiClient, dataSource, signature);
        }
        throw new IllegalArgumentException("Unknown View Model class");
    }
}
