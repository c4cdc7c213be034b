package di;

public abstract class ActivityComponentBase implements wc.a_2.a_3,
    dagger.hilt.android.internal.managers.f_2.a_2, zc.a_2, te.d_2 {
}
