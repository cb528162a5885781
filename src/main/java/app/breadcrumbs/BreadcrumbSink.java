/*
 * Producers of breadcrumbs implement this so that consumers can add themselves.
 */
package app.breadcrumbs;

/**
 * A source of breadcrumbs that listeners register with.
 */
public interface BreadcrumbSink {
    void register(BreadcrumbListener listener);
}
