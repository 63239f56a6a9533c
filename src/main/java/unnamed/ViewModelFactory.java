package unnamed;

public class ViewModelFactory implements ModelProvider.Factory {

    public DataRepository repository;
    public AppSettings settings;

    public ViewModelFactory(DataRepository repository, AppSettings settings) {
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public <T extends BaseViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for BaseViewModel also yields an
        // AppViewModel.
        if (modelClass.isAssignableFrom(AppViewModel.class)) {
            return (T) new AppViewModel(repository, settings);
        }

        // Any class that AppViewModel cannot be assigned to is rejected.
        throw new IllegalArgumentException("Unknown View Model class");
    }

}
