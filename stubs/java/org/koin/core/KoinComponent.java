// Stand-in for Koin's KoinComponent (org.koin:koin-core 2.1.x, not served here): the marker interface the code implements.
package org.koin.core;

public interface KoinComponent {
}
