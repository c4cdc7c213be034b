package se;

/** The database module of the singleton component; its provisions are written out in SingletonComponent. */
public final class a_2 {
}
