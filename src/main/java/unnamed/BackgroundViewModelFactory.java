package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorratra.eSportsDorraTra.LogoApplication;

/**
 * Makes the BackgroundViewModel from its repository, API client and the application.
 */
public class BackgroundViewModelFactory implements ViewModelProvider.Factory {

    private final BackgroundRepository repository;
    private final BackgroundApiClient apiClient;
    private final LogoApplication application;

    public BackgroundViewModelFactory(BackgroundRepository repository, BackgroundApiClient apiClient, LogoApplication application) {
        this.repository = repository;
        this.apiClient = apiClient;
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(BackgroundViewModel.class)) {
            return (T) new BackgroundViewModel(repository, apiClient, application);
        }
        throw new IllegalArgumentException("Unknown View Model class");
    }
}
