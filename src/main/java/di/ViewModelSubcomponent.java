package di;

public final class ViewModelSubcomponent
{
        public final ActivityComponent activityComponent;
        public final SingletonComponent singletonComponent;

        public ViewModelSubcomponent(SingletonComponent singletonComponent,
                ActivityRetainedComponent activityRetainedComponent,
                ActivityComponent activityComponent) {
          this.singletonComponent = singletonComponent;
          this.activityComponent = activityComponent;
        }
}
