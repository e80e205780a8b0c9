/*
 * Extends Navigator without declaring any further members of its own.
 */
package contracts

import navigation.Navigator

interface HomeNavigator : Navigator
