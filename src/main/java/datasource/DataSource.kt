/*
 * Declares one method, getSource, which returns a DiScope.
 */
package datasource

import di.DiScope

interface DataSource {
    fun getSource(): DiScope
}
