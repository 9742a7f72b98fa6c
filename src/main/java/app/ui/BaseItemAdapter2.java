package app.ui;

import app.adapters.SectionItemAdapter;

/**
 * Adds nothing to SectionItemAdapter. The record list's adapter has this type, and
 * RecordDeleteListener depends on its section rows.
 */
public final class BaseItemAdapter2 extends SectionItemAdapter {}
