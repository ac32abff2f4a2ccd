/*
 * Holds a goal row as a list of SolverVariables kept in priority order, each with a nine-entry
 * strength vector. updateFromRow substitutes a defining row into the goal, and pickPivot then
 * chooses the entering variable by comparing strengths from index 8 down. addVariable and
 * removeVariable maintain each variable's inGoal flag, which updateFromRow reads to decide whether
 * to add to strengths or overwrite them.
 */
package app.solver;

import java.util.Arrays;

/**
 * Solver Row used for prioritize different goals
 */
public final class PriorityGoalRow extends ArrayRow {

  public RowView cursor;
  public SolverVariable[] variables;
  public SolverVariable[] sortBuffer;
  public int size;

  public PriorityGoalRow(SolverCache cache) {
    super(cache);
    variables = new SolverVariable[128];
    sortBuffer = new SolverVariable[128];
    size = 0;
    cursor = new RowView();
  }

  @Override
  public final boolean isEmpty() {
    return size == 0;
  }

  @Override
  public final SolverVariable pickPivot(boolean[] unrestrictedVariables) {
    int bestPriority = -1;
    for (int i = 0; i < size; i++) {
      var var = this.variables[i];
      // unrestrictedVariables is indexed by each variable's priority, and flagged variables are
      // never picked.
      if (unrestrictedVariables[var.priority]) {
        continue;
      }
      this.cursor.variable = var;
      // Until a candidate exists, a variable qualifies only if its highest-index non-zero strength
      // is negative: values[8]=0 with values[7]=-2 qualifies, while values[8]=1 does not.
      if (bestPriority == -1) {
        // Take the variable whose highest non-zero strength is negative
        for (int j = 8; j >= 0; j--) {
          float a = this.cursor.variable.values[j];
          if (a > 0.f) {
            break;
          }
          if (a < 0.f) {
            bestPriority = i;
            break;
          }
        }
      } else {
        // A later variable replaces the best one when its first differing strength, scanning from
        // index 8 down, is smaller; its sign is not rechecked.
        var best = this.variables[bestPriority];
        for (int j = 8; j >= 0; j--) {
          float bestValue = best.values[j];
          float newValue = this.cursor.variable.values[j];
          if (newValue == bestValue) continue;
          if (newValue < bestValue) bestPriority = i;
          break;
        }
      }
    }
    return bestPriority == -1 ? null : this.variables[bestPriority];
  }

  @Override
  public final void updateFromRow(LinearSystem linearSystem, ArrayRow row, boolean removeFromDefinition) {
    var rowVariable = row.variable;
    if (rowVariable == null) {
      return;
    }

    var entries = row.entries;
    int currentSize = entries.getCurrentSize();
    for (int i = 0; i < currentSize; i++) {
      var inputVariable = entries.getVariable(i);
      float inputValue = entries.getVariableValue(i);

      cursor.variable = inputVariable;
      if (inputVariable.inGoal) {
        boolean doesAllValuesAreZero = true;
        for (int j = 0; j < 9; j++) {
          float value = cursor.variable.values[j];
          // Adds the row variable's strength scaled by the coefficient. For example, an existing
          // -1.5 plus 3 × 0.5 gives 0, which is stored as zero.
          value += rowVariable.values[j] * inputValue;
          // Values this close to zero are treated as zero
          if (Math.abs(value) < 0.0001f) {
            cursor.variable.values[j] = 0.f;
          } else {
            doesAllValuesAreZero = false;
            cursor.variable.values[j] = value;
          }
        }
        if (doesAllValuesAreZero) removeVariable(cursor.variable);
      } else {
        // The variable is not yet in the goal, so its strengths are overwritten with the scaled
        // row strengths before it joins the list.
        for (int j = 0; j < 9; j++) {
          float value = rowVariable.values[j];
          if (value != 0.f) {
            value *= inputValue;
            if (Math.abs(value) < 0.0001f) value = 0.f;
            cursor.variable.values[j] = value;
          } else {
            cursor.variable.values[j] = 0.f;
          }
        }
        addVariable(inputVariable);
      }
      constantValue += row.constantValue * inputValue;
    }
    // The substituted variable leaves the goal once its row has been folded in.
    removeVariable(rowVariable);
  }

  public final void addVariable(SolverVariable variable) {
    // Capacity doubles when the array is full, for example from 128 to 256 on the 129th variable.
    if (size + 1 > variables.length) {
      variables = Arrays.copyOf(variables, variables.length * 2);
      sortBuffer = Arrays.copyOf(variables, variables.length * 2);
    }
    variables[size] = variable;
    // Re-sorts only when the new variable's priority is lower than the previous last one, so
    // appends in ascending priority need no sort.
    if (++size > 1 && variables[size - 2].priority > variable.priority) {
      for (int i = 0; i < size; i++) {
        sortBuffer[i] = variables[i];
      }
      Arrays.sort(sortBuffer, 0, size, new RowComparator());
      for (int i = 0; i < size; i++) {
        variables[i] = sortBuffer[i];
      }
    }
    variable.inGoal = true;
    variable.addClient(this);
  }

  public final void removeVariable(SolverVariable variable) {
    for (int i = 0; i < size; i++) {
      if (variables[i] == variable) {
        // Shifts later entries left to keep their order. An absent variable is a no-op, and the
        // variable's client list is left unchanged.
        for (int j = i; j < size - 1; j++) {
          variables[j] = variables[j + 1];
        }
        size--;
        variable.inGoal = false;
        return;
      }
    }
  }

  @Override
  public final String toString() {
    var result = " goal -> (" + constantValue + ") : ";
    for (int i = 0; i < size; i++) {
      var var = variables[i];
      cursor.variable = var;
      result += cursor + " ";
    }
    return result;
  }

  public final class RowView {

    public SolverVariable variable;

    @Override
    public final String toString() {
      String result = "[ ";
      if (variable != null) {
        for (int i = 0; i < 9; i++) {
          result += variable.values[i] + " ";
        }
      }
      result += "] " + variable;
      return result;
    }
  }
}
