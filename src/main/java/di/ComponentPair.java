package di;

public final class ComponentPair {
   public final SingletonComponent singletonComponent;

   public final ActivityRetainedComponent activityRetainedComponent;

   public ComponentPair(SingletonComponent singletonComponent,
       ActivityRetainedComponent activityRetainedComponent) {
     this.singletonComponent = singletonComponent;
     this.activityRetainedComponent = activityRetainedComponent;
   }
}
