/*
 * An empty type whose instances carry no data, so only their class identifies them.
 */
package com.ixralix.yizhipin.model.home;

public class ShowShareEvent {
}
