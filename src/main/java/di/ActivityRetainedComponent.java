package di;

public final class ActivityRetainedComponent
    extends ActivityRetainedComponentBase
{

  public bd.a_2<sc.a_2> builderProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponentImpl) {
    this.singletonComponent = singletonComponentImpl;
    initialize();
  }

  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedSelf = this;


  public static final class BuilderProvider<T> implements bd.a_2<T> {

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new wc.e_2();
    }
  }

  private void initialize() {
    this.builderProvider = ad.a_2.a(new BuilderProvider<>());
  }

  @Override
  public final sc.a_2 a() {
    return builderProvider.get();
  }

  @Override
  public final ComponentPair b() {
    return new ComponentPair(singletonComponent, activityRetainedSelf);
  }
}
