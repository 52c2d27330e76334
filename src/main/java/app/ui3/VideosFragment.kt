/*
 * The Videos tab of the main screen: the list of stored videos that fragments.VideosFragment
 * shows, searches and acts on.
 */
package app.ui3

class VideosFragment : fragments.VideosFragment()
