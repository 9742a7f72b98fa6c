/*
 * An empty final type: no data rides along, just the class itself.
 */
package com.jalreza.trdog.entity.eventbus;

public final class RequestPermissions {
}
