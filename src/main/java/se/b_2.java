package se;

/** The network module of the singleton component; its provisions are written out in SingletonComponent. */
public final class b_2 {
}
