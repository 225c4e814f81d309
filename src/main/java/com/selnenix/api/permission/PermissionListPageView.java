/*
 * One precomputed page of permission rows, its number and page total.
 */
package com.selnenix.api.permission;

import java.util.List;

public record PermissionListPageView(List<PermissionListEntryView> entries, int page, int totalPages) {
}
