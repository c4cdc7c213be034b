/*
 * Activity-component builder that carries the singleton and retained components. The activity
 * passed in is ignored, and every build() returns a new ActivityComponent wired to those two.
 */
package di;

public final class ComponentPair implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
   public final SingletonComponent singletonComponent;

   public final ActivityRetainedComponent activityRetainedComponent;

   public ComponentPair(SingletonComponent singletonComponent,
       ActivityRetainedComponent activityRetainedComponent) {
     this.singletonComponent = singletonComponent;
     this.activityRetainedComponent = activityRetainedComponent;
   }

   @Override
   public ComponentPair activity(android.app.Activity activity) {
     return this;
   }

   @Override
   public ActivityComponent build() {
     return new ActivityComponent(singletonComponent, activityRetainedComponent);
   }
}
