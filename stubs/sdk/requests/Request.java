// Stand-in for a request of the sign-in SDK (plain: the listeners only hand it on).
package requests;

public class Request {
}
