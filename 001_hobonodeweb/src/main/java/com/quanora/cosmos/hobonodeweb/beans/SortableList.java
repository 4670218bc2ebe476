package com.quanora.cosmos.hobonodeweb.beans;

/**
 * Base class for beans that represent sortable lists.
 */
public abstract class SortableList
{
    private String _sort;
    private boolean _ascending;

    /**
     * Create a sortable list with the given sort column, using the default
     * sort order for that column.
     *
     * @param sortColumn the sort column
     */
    protected SortableList(String sortColumn)
    {
        _sort = sortColumn;
        _ascending = isDefaultAscending(sortColumn);
    }

    /**
     * A template method that must be implemented by subclasses. Implementations
     * should sort the lists by the column and direction specified.
     *
     * @param column the column to sort by
     * @param ascending true to sort ascending, false to sort descending
     */
    protected abstract void sort(String column, boolean ascending);

    /**
     * A template method that must be implemented by subclasses. This method
     * is used to determine the default sort order for the given column.
     * Implementations should return true to sort ascending by default,
     * false to sort descending by default.
     *
     * @param column the column to sort by
     * @return true to sort ascending, false to sort descending
     */
    protected abstract boolean isDefaultAscending(String column);

    /**
     * Sort the list by the given column and direction. If the given column is
     * different from the current sort column, the new sort column becomes the
     * specified column and is sorted in the default order for that column. If
     * the given sort column is the same as the current sort column, the sort
     * direction is flipped.
     *
     * @param column the column name
     * @throws IllegalArgumentException if argument column is null
     */
    public void sort(String column)
    {
        if (column == null)
            throw new IllegalArgumentException("Argument sortColumn must not be null.");

        if (_sort.equals(column))
            _ascending = !_ascending;
        else
        {
            _sort = column;
            _ascending = isDefaultAscending(_sort);
        }
        sort(_sort, _ascending);
    }

    /**
     * @return the current sort column
     */
    public String getSort()
    {
        return _sort;
    }

    /**
     * Set the current sort order to the given value. This method does not
     * cause the list to be sorted.
     *
     * @param column the column name
     */
    public void setSort(String column)
    {
        _sort = column;
    }

    /**
     * @return true if the current sort direction is ascending, false otherwise
     */
    public boolean isAscending()
    {
        return _ascending;
    }

    /**
     * Set the current sort direction. If true the list will be sorted in
     * ascending order, otherwise the list will be sorted in descending order.
     * This method does not cause the list to be sorted.
     *
     * @param ascending true for ascending, false otherwise
     */
    public void setAscending(boolean ascending)
    {
        _ascending = ascending;
    }
}
