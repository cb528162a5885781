/*
 * Satisfies BreadcrumbSink with a register that stores nothing, so no listener ever hears
 * anything.
 */
package app.breadcrumbs;

/**
 * Used while analytics is unavailable: it produces no breadcrumbs and drops every listener.
 */
public class PlaceholderBreadcrumbSink implements BreadcrumbSink {
    @Override public void register(BreadcrumbListener listener) {}
}
