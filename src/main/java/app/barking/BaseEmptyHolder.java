package app.barking;

import app.adapter.CoreViewHolder;

/**
 * Adds no members. Every behavior comes from CoreViewHolder.
 */
public final class BaseEmptyHolder extends CoreViewHolder {
}
