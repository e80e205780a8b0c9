/*
 * Lets a type expose its JcaContext, typed to a chosen subclass.
 */
package security.jca;

public interface JcaContextOwner<T extends JcaContext> {

	T getJCAContext();

}
