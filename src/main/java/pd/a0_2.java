package pd;

/** The application module of the singleton component; its provisions are written out in SingletonComponent. */
public final class a0_2 {
}
