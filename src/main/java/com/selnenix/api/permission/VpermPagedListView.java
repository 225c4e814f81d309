package com.selnenix.api.permission;

import java.util.List;

/**
 * Single page of a paginated {@code /vperm} listing, together with the query that produced it.
 */
public record VpermPagedListView(
                String title,
                List<String> lines,
                int page,
                int totalPages,
                VpermPagedListQuery query) {
}
