/*
 * Owns the two live data that the repository fills. A screen calls loadBackgrounds, then observes
 * getBackgrounds and getErrors, which hand the data out read-only. The constructor takes
 * arguments, so creating this view model needs a factory.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratra.eSportsDorraTra.model.Background;

/**
 * The background picker's data: the background categories from the content server, and the errors
 * of loading them.
 */
public class BackgroundViewModel extends AndroidViewModel {

    private final BackgroundRepository repository;
    private final BackgroundApiClient apiClient;
    private final MutableLiveData<Background> backgrounds = new MutableLiveData<>();
    private final MutableLiveData<String> errors = new MutableLiveData<>();

    public BackgroundViewModel(BackgroundRepository repository, BackgroundApiClient apiClient, Application application) {
        super(application);
        this.repository = repository;
        this.apiClient = apiClient;
    }

    /**
     * Each call starts a new request, and a later answer replaces the earlier value. Errors have
     * their own stream, so an old error can remain after a later success.
     */
    public void loadBackgrounds() {
        repository.loadBackgrounds(apiClient, backgrounds, errors);
    }

    public LiveData<Background> getBackgrounds() {
        return backgrounds;
    }

    public LiveData<String> getErrors() {
        return errors;
    }
}
