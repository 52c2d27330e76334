/*
 * Exposes a single BasePlayer as a ServiceComponent through an immutable public field.
 */
package app.core;

public final class ServiceHolder implements ServiceComponent {
    public final BasePlayer service;

    public ServiceHolder(BasePlayer service) {
        this.service = service;
    }
}
