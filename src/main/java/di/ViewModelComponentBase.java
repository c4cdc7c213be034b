package di;

public abstract class ViewModelComponentBase implements wc.d_2.a_2,
    zc.a_2 {
}
