package di;

public final class ActivityRetainedBuilder
{
  public final SingletonComponent singletonComponent;

  public ActivityRetainedBuilder(SingletonComponent singletonComponentImpl) {
    this.singletonComponent = singletonComponentImpl;
  }
}
