package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    public Repository repository;
    public TemplateListApiClient apiClient;
    public String signature;

    public ViewModelFactory(Repository repository, TemplateListApiClient apiClient, String signature) {
        this.repository = repository;
        this.apiClient = apiClient;
        this.signature = signature;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel also yields a
        // TemplateViewModel.
        if (modelClass.isAssignableFrom(TemplateViewModel.class)) {
            return (T) new TemplateViewModel(repository, apiClient, signature);
        }

        // Any class that TemplateViewModel cannot be assigned to is rejected.
        throw new IllegalArgumentException("Unknown View Model class");
    }

}
