package callbacks

/** A callback taking one value; Java callers call it through Function1's invoke. */
interface OneArgFunction : (Any?) -> Any?
