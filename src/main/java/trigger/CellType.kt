/*
 * The radio technologies of a serving cell.
 */
package trigger

enum class CellType(val triggerType: TriggerType) {
    CDMA(TriggerType.CDMA_CELL),
    WCDMA(TriggerType.WCDMA_CELL),
    GSM(TriggerType.GSM_CELL),
    NR(TriggerType.NR_CELL),
    LTE(TriggerType.LTE_CELL)
}
