/*
 * A callback that takes one breadcrumb string for each recorded event.
 */
package app.breadcrumbs;

/**
 * Receives breadcrumbs: short texts that record what happened before a crash.
 */
public interface BreadcrumbListener {
    void onBreadcrumb(String breadcrumb);
}
