package di;

public abstract class SingletonComponentBase implements uc.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2,
    zc.a_2, ApplicationInjector {
}
