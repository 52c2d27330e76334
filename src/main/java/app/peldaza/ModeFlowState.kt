/*
 * The state a ModeFlow is built with; the flow reads nothing of it.
 */
package app.peldaza

class ModeFlowState
