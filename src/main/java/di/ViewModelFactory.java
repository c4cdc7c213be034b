package di;

public final class ViewModelFactory implements vc.a_2
{
        public final SingletonComponent singletonComponent;
        
        public final ActivityRetainedComponent activityRetainedComponent;

        public ViewModelFactory(SingletonComponent singletonComponent,
                ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
}
