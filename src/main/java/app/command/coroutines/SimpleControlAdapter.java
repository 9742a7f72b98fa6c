package app.command.coroutines;

import w5.b_2;

/**
 * Declares no members of its own, so all behaviour comes from b_2.
 */
public final class SimpleControlAdapter extends b_2 {
}
